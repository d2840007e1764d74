/*
 * An empty class: its instances carry no data, only their type.
 */
package com.braravel.my_library.model;

public class JiaYuanVideoEvent {
}
