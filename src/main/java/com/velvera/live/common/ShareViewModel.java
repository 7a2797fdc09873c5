/*
 * Lets an object that exposes a BaseViewModel download a file from a URL while a loading indicator
 * is shown. DefaultImpls.share receives the implementing object explicitly and builds an OkGo GET
 * request tagged with the URL. It saves the response into the global cache directory. The loading
 * indicator is shown in onStart and hidden in onFinish.
 */
package com.velvera.live.common;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.velvera.base.model.BaseModel;
import com.velvera.base.util.Global;
import com.velvera.base.vm.BaseViewModel;

import java.io.File;

public interface ShareViewModel {

  BaseViewModel<? extends BaseModel> getViewModel();

  void share(String title, String content, String icon, String url);

  final class DefaultImpls {

    public static void share(ShareViewModel model, String title, String content, String icon, String url) {
      // A null or empty URL returns before any request is made, so neither loading call happens.
      if (url == null || url.length() == 0) {
        return;
      }
      GetRequest<File> request = OkGo.<File>get(url);
      // Tagging with the URL lets OkGo find or cancel the request by that tag.
      request.tag(url);
      // The file name is the current time in milliseconds as a decimal string, giving each
      // download a new name in the cache directory.
      request.execute(new FileCallback(Global.INSTANCE.getCacheFileDir(),
          String.valueOf(System.currentTimeMillis())) {

        @Override
        public void downloadProgress(Progress progress) {
          super.downloadProgress(progress);
        }

        @Override
        public void onError(Response<File> response) {
          super.onError(response);
        }

        @Override
        public void onFinish() {
          super.onFinish();
          // OkGo calls onFinish after either success or error, so the indicator is hidden on both
          // outcomes.
          model.getViewModel().hideLoading();
        }

        @Override
        public void onSuccess(Response<File> response) {
        }

        @Override
        public void onStart(Request<File, ? extends Request> request) {
          super.onStart(request);
          model.getViewModel().showLoading();
        }
      });
    }
  }
}
