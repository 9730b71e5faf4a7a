package com.zenrelix.common.base.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 下载文件信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DownloadVO {

    /**
     * 文件名
     */
    private String name;

    /**
     * 下载地址
     */
    private String url;
}
