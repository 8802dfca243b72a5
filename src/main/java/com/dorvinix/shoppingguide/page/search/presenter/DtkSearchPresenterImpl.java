/*
 * Drives the search page for a DtkSearchView through the history, hot, category and related-word
 * lists. Hot words and categories come from two ApiClient requests, and their names become tags in
 * flow layouts. The history comes from LastSearchStore each time onResume runs. Typing fetches
 * related words for the trimmed text. Every path ends in searchKeyword, which stores the keyword
 * first, refreshes the history through onResume and then opens SearchResultActivity. onResume and
 * the tag and related lists all read views from the same DtkSearchView, so initViews must run
 * before typing or clearing can react.
 */
package com.dorvinix.shoppingguide.page.search.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.page.search.DtkSearchView;
import com.dorvinix.shoppingguide.page.search.SearchResultActivity;
import com.dorvinix.shoppingguide.storage.prefs.LastSearchStore;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page: hot words, search categories and history as tags, related words while typing;
 * a search keeps the keyword in the history and opens its results.
 */
public class DtkSearchPresenterImpl extends AllSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onResume() {
        // Related words belong to the text being typed, so they are hidden whenever the page is
        // shown again.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        List<String> history = LastSearchStore.getHistory();
        // The whole history block is hidden when nothing is stored, so no empty header is left on
        // screen.
        view.getHistoryListContainer().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        showTags(view.getHistoryFlowLayout(), history);
    }

    @Override
    public void loadData() {
        // The two requests run independently, so either block can show while the other has failed
        // or is empty.
        loadTags("search/hot", view.getHotFlowLayout(), view.getHotListContainer());
        loadTags("search/categories", view.getCategoryFlowLayout(), view.getCategoryListContainer());
    }

    /**
     * Fetches one list of words from path into flowLayout and hides container when the result is
     * empty or the request fails.
     */
    private void loadTags(String path, final TagFlowLayout flowLayout, final View container) {
        ApiClient.get(view.getHostActivity(), path, new TypeToken<List<Goods_Search_Hot_New>>() { }.getType(),
                new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void onSuccess(List<Goods_Search_Hot_New> data) {
                        // Only the names are kept, because the tags and a tapped tag's search both
                        // work on the plain text.
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New word : data) {
                            names.add(word.getName());
                        }
                        container.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
                        showTags(flowLayout, names);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        container.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets the same tag view and tap handling for hot, category and history lists, so each of them
     * searches the tapped word in the same way.
     */
    private void showTags(TagFlowLayout flowLayout, final List<String> names) {
        flowLayout.setAdapter(new TagAdapter<String>(names) {
            @Override
            public View getView(TagFlowLayout parent, int position, String name) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(name);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // The position indexes into the names list this adapter was built from. A tag
                // therefore searches the text it shows, even after another list has replaced the
                // flow layout's adapter.
                searchKeyword(keyword(names.get(position)));
                return true;
            }
        });
    }

    @Override
    public void initViews() {
        super.loadData();
        view.getClearHistoryContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastSearchStore.clearHistory();
                // Re-reading the now empty history hides its container at once.
                onResume();
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                searchKeyword(keyword((String) parent.getItemAtPosition(position)));
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text made only of spaces count as empty, so it hides the list
                // instead of sending a request.
                loadRelatedWords(s.toString().trim());
            }
        });
    }

    private void loadRelatedWords(final String typed) {
        if (typed.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        // The typed text is URL-encoded so spaces and symbols stay inside the keyword parameter.
        ApiClient.get(view.getHostActivity(), "search/related?keyword=" + Uri.encode(typed),
                new TypeToken<List<String>>() { }.getType(), new ApiClient.Callback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> words) {
                        // Responses can arrive out of order. For example, a reply for "ph" that
                        // lands after the box already holds "pho" is dropped, so the list always
                        // matches the current text.
                        if (!typed.equals(view.getSearchEditText().getText().toString().trim())) {
                            return;
                        }
                        view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                R.layout.item_search_tag, words));
                        // An empty reply hides the layout rather than showing an empty list.
                        view.getRelativeWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // The keyword is stored before onResume runs, so the refreshed history already lists it
        // first.
        LastSearchStore.addHistory(keyword.getName());
        onResume();
        Intent intent = new Intent(view.getHostActivity(), SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword.getName());
        view.getHostActivity().startActivity(intent);
    }
}
