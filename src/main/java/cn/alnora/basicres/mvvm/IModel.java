package cn.alnora.basicres.mvvm;

/**
 * ViewModel与Model层联系的桥梁
 *
 */
public interface IModel
{

    /**
     * 在停止使用ViewModel对应的数据层时调用,等同于Activity中的onDestroy
     */
    void onDestroy();
}
