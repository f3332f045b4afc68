/*
 * A view that, when the configuration changes, reads the color behind its parent group and passes
 * any new color on to the owner's listeners. The owner's backgroundColor holds the last color
 * sent. Every IntConsumer in each ColorListenerGroup of owner.listeners receives the new color
 * once.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.function.IntConsumer;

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
        ArrayList groups = owner.listeners;
        Drawable background = this.parentGroup.getBackground();
        int color;
        // A missing background, or any background that is not a ColorDrawable, counts as color 0.
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        } else {
            color = 0;
        }
        // When the color is unchanged, no listener is called. backgroundColor is updated before
        // the loop, so a listener that reads it sees the new value.
        if (owner.backgroundColor != color) {
            owner.backgroundColor = color;
            // Groups and their listeners are walked from last to first; each is given the new color.
            for (int groupIndex = groups.size() - 1; groupIndex >= 0; groupIndex--) {
                ArrayList entries = ((ColorListenerGroup) groups.get(groupIndex)).entries;
                for (int entryIndex = entries.size() - 1; entryIndex >= 0; entryIndex--) {
                    ((IntConsumer) entries.get(entryIndex)).accept(color);
                }
            }
        }
    }
}
