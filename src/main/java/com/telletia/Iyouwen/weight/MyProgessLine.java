/*
 * Declares an empty class with no fields or methods.
 */
package com.telletia.Iyouwen.weight;

public class MyProgessLine {
}
