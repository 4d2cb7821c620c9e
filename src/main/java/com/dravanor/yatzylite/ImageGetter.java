/*
 * Turns the src of an HTML img tag into a drawable. It looks the src up as a drawable resource
 * name in this package and sets the drawable's bounds to a quarter of its natural width and
 * height.
 */
package com.dravanor.yatzylite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

public class ImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(String source) {
        int id;
        Context appContext = YatzyLiteApp.getAppContext();

        id = appContext.getResources().getIdentifier(source, "drawable", "com.dravanor.yatzylite");


        // getIdentifier returns 0 for a name it cannot find, and getDrawable then throws.
        Drawable d = appContext.getResources().getDrawable(id);
        // Set bounds to result image  
        d.setBounds(0, 0, d.getIntrinsicWidth()/4, d.getIntrinsicHeight()/4);
              
        return d;
    }
}
