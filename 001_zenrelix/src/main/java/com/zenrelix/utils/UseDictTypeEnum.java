/*
 * Two modes that tell how dictionary values are resolved.
 */
package com.zenrelix.utils;

public enum UseDictTypeEnum {
  //以ID为准（传什么就是什么）
  ID,
  //以编码为准（传编码则转为编码，传ID则转为ID）
  ENCODE;
}
