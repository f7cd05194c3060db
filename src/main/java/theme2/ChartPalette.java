package theme2;

import java.util.List;

public abstract class ChartPalette {
    /**
     * Resource ids kept apart from ChartColorLists. pickChartColor does not wrap indexes into this
     * array.
     */
    public static final int[] chartColorIds = {R.color.brand_light, R.color.cyan_500, R.color.green_600, R.color.purple_500, R.color.red_600, R.color.blue_500, R.color.chart_7, R.color.green_500, R.color.green_700, R.color.blue_darker, R.color.red_400, R.color.chart_6, R.color.yellow_300, R.color.red_500};

    /**
     * Wraps i by the list size, e.g. 23 with 20 colors gives index 3. A negative i gives a
     * negative index and throws. isDarkTheme selects the dark list.
     */
    public static long pickChartColor(int i, boolean isDarkTheme) {
        List list;
        if (isDarkTheme) {
            list = ChartColorLists.darkChartColors;
        } else {
            list = ChartColorLists.lightChartColors;
        }
        return (Long) list.get(i % list.size());
    }
}
