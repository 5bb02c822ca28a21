// Stands in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator): a pager adapter
// that can give each tab an icon. The tabs here show titles only.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);
}
