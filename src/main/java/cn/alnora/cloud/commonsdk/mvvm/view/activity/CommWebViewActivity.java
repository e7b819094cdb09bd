package cn.alnora.cloud.commonsdk.mvvm.view.activity;

import cn.alnora.appboot.commonsdk.mvvm.view.activity.CommonWebViewActivity;

/**
 * web容器
 */
public class CommWebViewActivity extends CommonWebViewActivity {
}
