/*
 * Integer codes 0 to 4 for image cache behaviour. The source-only Strategy IntDef lets lint flag
 * ints outside these five wherever the annotation is applied.
 */
package cn.alnora.appboot.commonsdk.http.glide;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CacheStrategy {

    /**
     * 缓存所有图片数据
     */
    int ALL = 0;

    /**
     * 不缓存图片
     */
    int NONE = 1;

    int RESOURCE = 2;

    int DATA = 3;

    /**
     * 自动选择的缓存策略
     */
    int AUTOMATIC = 4;

    @IntDef({ALL, NONE, RESOURCE, DATA, AUTOMATIC})
    @Retention(value = RetentionPolicy.SOURCE)
    @interface Strategy {

    }
}
