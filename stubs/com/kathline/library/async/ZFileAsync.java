package com.kathline.library.async;

import com.kathline.library.content.ZFileBean;

import java.util.List;

/**
 * Stand-in for ZFile's file-loading contract: CallBack gets the files that a load found.
 */
public interface ZFileAsync {

    interface CallBack {
        void invoke(List<ZFileBean> list);
    }
}
