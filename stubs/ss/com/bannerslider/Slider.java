/*
 * Stand-in for the banner slider view (ss.com.bannerslider), which no registry here serves: the
 * app only declares a field of it, so it is a plain view.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty view; the library's slider shows banners.
 */
public class Slider extends FrameLayout {
    public Slider(Context context) {
        super(context);
    }
}
