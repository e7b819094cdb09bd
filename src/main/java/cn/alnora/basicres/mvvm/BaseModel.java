package cn.alnora.basicres.mvvm;

import android.app.Application;

import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.repository.IRepository;
import cn.alnora.repository.IRepositoryManager;
import cn.alnora.repository.utils.RepositoryUtils;

/**
 * Base model that gets the repository manager from the application's repository component and
 * drops it in onDestroy.
 */
public class BaseModel implements IModel {

    protected IRepositoryManager mRepositoryManager;

    public BaseModel(Application application) {
        if (!(application instanceof IRepository)) //判断是否存在IRepository类型的盒子
            application = BaseApplication.getInstance();
        // When the passed application is not an IRepository, the BaseApplication singleton is used
        // in its place.
        mRepositoryManager = RepositoryUtils.INSTANCE.obtainRepositoryComponent(application).repositoryManager();
    }

    @Override
    public void onDestroy() {
        // After this call, subclasses that read mRepositoryManager get null.
        this.mRepositoryManager = null;
    }
}
