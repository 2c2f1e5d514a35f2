/*
 * Uploads one file to the customer uploadImages endpoint as a POST whose params carry it under the
 * key files. The caller sets files, then httpData sends the request and the handler gets an
 * UploadheaderResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import android.content.Context;
import android.util.Log;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.gm.lib.net.RequestConfig;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadImageheadReq extends AbsGMRequest{



    @Override
    public String getUrl() {
        String Burl = RequestConfig.addUrl(BaseUrl,"/energyBar/interfaces/customer/uploadImages.jhtml?",RequestConfig.mobile);
        Log.e("TAG",Burl);
        return Burl;
    }

    @Override
    public Class getJsonCls() {
        return UploadheaderResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params=new ReqParams();
        // If the file cannot be opened, the exception is only printed and the params are still
        // returned, so the post is sent anyway.
        try {
            params.put("files",files);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }
    public File files;
    public void httpData(Context _context, GMApiHandler<UploadheaderResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
