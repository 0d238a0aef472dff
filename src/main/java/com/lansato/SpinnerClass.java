/*
 * Holds an ID, name and flag; toString returns only the name.
 */
package com.lansato;

public class SpinnerClass {
public int ID;
public String name;
public Boolean isTerminalWeb;
public String toString() {
    return name;
  }
}
