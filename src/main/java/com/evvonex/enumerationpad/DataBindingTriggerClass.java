/*
 * An empty public class: it declares no fields, methods or constructors.
 */
package com.evvonex.enumerationpad;

public class DataBindingTriggerClass {
}
