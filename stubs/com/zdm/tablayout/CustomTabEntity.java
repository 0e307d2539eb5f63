// Stand-in for the com.zdm.tablayout tab bar: what one tab shows (title, selected and unselected icon).
package com.zdm.tablayout;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
