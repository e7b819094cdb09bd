/*
 * Service contract for the H5 and test module: it returns the developer-options Fragment, starts a
 * websocket server, initialises a socket.io client with a Context, and reports two version
 * strings.
 */
package cn.alnora.cloud.commonsdk.router.service.wbv;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IWBVService {

    /**
     * 获取开发者设置Fragment
     * @return
     */
    Fragment getDevelopersOptionsFragment();

    /**
     * 启动websocket
     */
    void startServer();

    /**
     * 初始化socketIO客户端
     */
    public void initSocketIo(Context context);

    /**
     * 获取UT版本号
     * @return
     */
    String getUtVersion();

    /**
     * 获取CP版本号
     * @return
     */
    String getCpVersion();

}
