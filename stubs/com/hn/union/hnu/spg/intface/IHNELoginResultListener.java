// Stand-in for the com.hn.union sign-in service (not rebuilt): the answer to a login.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo user);

    void onFailure(String errMsg);
}
