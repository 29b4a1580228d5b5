/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a result type the
 * search listener declares; the stand-in never delivers one.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
