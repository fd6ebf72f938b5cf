package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

/**
 * 颜色数据类型转换，比如颜色值转成色彩状态或颜色Drawable
 */
public class ColorConverter {
    /**
     * 根据颜色值获得颜色状态
     *
     * @param color 颜色值
     * @return 颜色状态
     */
    public static ColorStateList createColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * 根据指定的色值创建颜色图像
     *
     * @param color 颜色值
     * @return 颜色图像
     */
    public static ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

}
