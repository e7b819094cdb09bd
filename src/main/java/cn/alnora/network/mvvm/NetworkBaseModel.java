/*
 * Base model whose constructor fetches the shared repository manager from the application
 * singleton's repository component, giving subclasses access to the network and cache layers;
 * onDestroy drops that reference.
 */
package cn.alnora.network.mvvm;

import android.app.Application;

import cn.alnora.network.app.NetworkApplication;
import cn.alnora.repository.IRepositoryManager;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NetworkBaseModel implements IModel {

    protected IRepositoryManager mRepositoryManager; // 用于管理网络请求层,以及数据缓存层

    public NetworkBaseModel(Application application) {
        mRepositoryManager = NetworkApplication
                .getInstance()
                .getRepositoryComponent().repositoryManager();
    }

    @Override
    public void onDestroy() {
        // After this, subclasses see a null manager, so no repository call should follow
        // onDestroy.
        mRepositoryManager = null;
    }
}
