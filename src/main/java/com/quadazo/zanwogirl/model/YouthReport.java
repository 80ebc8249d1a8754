package com.quadazo.zanwogirl.model;

/**
 * The report of a post, under the name the high detail screen imports.
 */
public class YouthReport extends com.quadazo.zanwogirl.request.YouthReport {
}
