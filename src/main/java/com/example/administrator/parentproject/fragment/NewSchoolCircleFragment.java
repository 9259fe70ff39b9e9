/*
 * Declares a class with no fields, methods or superclass other than Object.
 */
package com.example.administrator.parentproject.fragment;

public class NewSchoolCircleFragment {
}
