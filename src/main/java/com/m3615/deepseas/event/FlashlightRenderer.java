/*
 * Declares an empty public class with no fields or methods.
 */
package com.m3615.deepseas.event;

public class FlashlightRenderer {
}
