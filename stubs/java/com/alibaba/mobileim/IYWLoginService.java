// Stand-in for the Alibaba IM SDK, which no registry serves: signs a user in to the IM service.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);
}
