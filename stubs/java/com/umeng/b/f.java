package com.umeng.b;

/**
 * Stand-in for Umeng's update info (what a check found). The stand-in agent never finds an
 * update, so this carries nothing.
 */
public class f {
}
