/*
 * A sub-menu builder with an ExtendedMenuBuilder parent. Its override of c applies the flag
 * through super first, then to the object returned by t() cast to MenuBuilder.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class ForwardingSubMenuBuilder extends SubMenuBuilder{

    public ForwardingSubMenuBuilder(Context context, ExtendedMenuBuilder menu, MenuItemImpl item) {
        super(context,menu,item);
    }

    @Override
    public void c(boolean header) {
        super.c(header);
        ((MenuBuilder)t()).c(header);
    }
}
