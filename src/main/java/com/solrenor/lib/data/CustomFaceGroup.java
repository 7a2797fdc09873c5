package com.solrenor.lib.data;

/**
 * Element of CustomFaceConfig's group list; no caller reads a field of it.
 */
public class CustomFaceGroup {
}
