/*
 * Adds nothing to OptionsBean; it inherits the int id and String name along with their accessors.
 */
package com.braravel.my_library.model;

public class WholeBean extends TeacherOptionBean.DataBean.OptionsBean {
}
