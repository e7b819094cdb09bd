/*
 * Service contract whose single method returns the teacher lesson-preparation Fragment.
 */
package cn.alnora.cloud.commonsdk.router.service.sdt;

import androidx.fragment.app.Fragment;

public interface IStudyTchService {

    /**
     * 获取教师端备课Fragment
     */
    Fragment getTeacherStudyFragment();

}
