/*
 * Binds a list of News objects to rows that show the title and date, plus image and video markers
 * driven by each item's flags. The list is kept as the same object passed in, not a copy, and
 * getCount and getView read it on every call.
 */
package com.milarix.prj.ciic.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;

/**
 * 新闻列表：标题、日期，图片、视频标记
 */
public class NewsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<News> mNews;

    public NewsAdapter(Context context, ArrayList<News> news) {
        mInflater = LayoutInflater.from(context);
        mNews = news;
    }

    @Override
    public int getCount() {
        return mNews.size();
    }

    @Override
    public Object getItem(int position) {
        return mNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_row, null);
        }
        // Both marker visibilities are set on every bind because a recycled row keeps the
        // visibility left by its previous item. GONE rather than INVISIBLE lets a missing marker
        // give up its space.
        News news = mNews.get(position);
        ((TextView) convertView.findViewById(R.id.newstitle)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.newsdate)).setText(news.getDate());
        ((ImageView) convertView.findViewById(R.id.newsimg))
                .setVisibility(news.isImg() ? View.VISIBLE : View.GONE);
        ((ImageView) convertView.findViewById(R.id.newsvideo))
                .setVisibility(news.isVideo() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
