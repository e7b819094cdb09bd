/*
 * Service contract whose single method returns the student personal-centre Fragment.
 */
package cn.alnora.cloud.commonsdk.router.service.mys;

import androidx.fragment.app.Fragment;

public interface IMyStuService {

    /**
     * 获取学生个人中心
     */
    Fragment getMyStuFragment();

}
