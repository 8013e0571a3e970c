package com.brarilin;

import com.oblalix.jjk.R;

/**
 * The attribute sets of the older custom views, read by index as the views were written
 * (obtainStyledAttributes(attrs, Attrs.Styleables.X)).
 */
public final class Attrs {

    private Attrs() {
    }

    public static final class Styleables {

        private Styleables() {
        }

        /** CircleProgressBar: circle, progress colour, ring width, text colour and size, max, show text, style. */
        public static final int[] CircleProgressBarStyle = {R.attr.cpbCircleColor, R.attr.cpbProgressColor,
                R.attr.cpbRoundWidth, R.attr.cpbTextColor, R.attr.cpbTextSize, R.attr.cpbMax, R.attr.cpbShowText,
                R.attr.cpbStyle};

        /**
         * AnnualLineChartView reads the shadow at 8 to 11 (colour, dx, dy, radius); places 0 to 7
         * held the older chart's other attributes, which no code reads.
         */
        public static final int[] ChartAttrs = {0, 0, 0, 0, 0, 0, 0, 0, R.attr.shadowColor, R.attr.shadowDx,
                R.attr.shadowDy, R.attr.shadowRadius};
    }
}
