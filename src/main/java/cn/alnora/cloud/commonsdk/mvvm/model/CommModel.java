/*
 * Adds nothing to BaseModel; its constructor only passes the Application up.
 */
package cn.alnora.cloud.commonsdk.mvvm.model;

import android.app.Application;

import cn.alnora.basicres.mvvm.BaseModel;

public class CommModel extends BaseModel {

    public CommModel(Application application) {
        super(application);
    }
}
