/*
 * Gives the base web container its page address and title from an AppApplication. Both hooks
 * return null for any other Serializable, including null, and leave that case to
 * CommonWebViewActivity.
 */
package cn.alnora.cloud.commonsdk.mvvm.view.activity;

import java.io.Serializable;

import cn.alnora.appboot.commonsdk.mvvm.view.activity.CommonWebViewActivity;
import cn.alnora.cloud.commonsdk.entity.AppApplication;

/**
 * web容器
 */
public class CommWebViewActivity extends CommonWebViewActivity {

    @Override
    protected String getAppUrl(Serializable app) {
        return app instanceof AppApplication ? ((AppApplication) app).localPath : null;
    }

    @Override
    protected String getAppTitle(Serializable app) {
        return app instanceof AppApplication ? ((AppApplication) app).title : null;
    }
}
