package com.cylario.software.activity;

/** 文章详情（样式 2）：与样式 1 同样的绑定和 extra */
public class ArticleDetailActivity02TypeTwo extends ArticleDetailActivity02 {
}
