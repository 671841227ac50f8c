package com.test.rommatch.entity;

/** Stand-in for the ROM-permission library's permission entry. */
public class AutoPermission {
    public int type;
}
