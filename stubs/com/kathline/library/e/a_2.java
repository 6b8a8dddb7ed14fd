package com.kathline.library.e;

import com.kathline.library.content.ZFileBean;

import java.util.List;

/**
 * Stand-in for ZFile's file-loading contract: b_2 gets the files that a load found.
 */
public interface a_2 {

    interface b_2 {
        void a(List<ZFileBean> list);
    }
}
