/*
 * Plain holder for a title and description; the fields stay null until set.
 */
package com.ixrovo.support.permission;

public class PermissionInfo {
    String title;
    String description;
}
