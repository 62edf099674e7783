/*
 * Error callback that passes each download error, already wrapped as ErrorInfo, to the update
 * manager's handleError.
 */
package unnamed;

import com.dorvizo.donco.net.entity.ErrorInfo;

/**
 * 下载安装包出错时交给 UpdateManager 处理
 */
public class DownloadErrorHandler implements ErrorCallback {

    private final UpdateManager updateManager;

    public DownloadErrorHandler(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onError(ErrorInfo e) throws Exception {
        updateManager.handleError(e);
    }
}
