package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Copies the parent's background color into the owner when the configuration changes.
 */
public final class ThemeColorView extends View {
    public final ViewGroup parentGroup;
    public final ColorThemeHost owner;

    public ThemeColorView(ColorThemeHost owner, Context context, ViewGroup viewGroup) {
        super(context);
        this.owner = owner;
        this.parentGroup = viewGroup;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ColorThemeHost owner = this.owner;
        ArrayList arrayList = owner.listeners;
        Drawable background = this.parentGroup.getBackground();
        int color;
        // Only a ColorDrawable background yields a color. Any other background, or none, counts as
        // 0.
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        } else {
            color = 0;
        }
        // Listeners are visited only when the color actually changed.
        if (owner.backgroundColor != color) {
            owner.backgroundColor = color;
            // Groups and their listeners are walked from last to first; each is given the new color.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList entries = ((ColorListenerGroup) arrayList.get(size)).entries;
                for (int size2 = entries.size() - 1; size2 >= 0; size2--) {
                    ((IntConsumer) entries.get(size2)).accept(color);
                }
            }
        }
    }
}
