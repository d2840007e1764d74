/*
 * Carries no data, so only its type tells it apart from other objects.
 */
package com.braravel.my_library.model;

public class SplashEvent {
}
