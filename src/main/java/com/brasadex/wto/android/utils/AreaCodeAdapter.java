/*
 * Feeds a RecyclerView list of area codes that have sticky letter headers. The chosen
 * AreaCodeLanguage decides three things: which name field a row shows, which first letter groups
 * rows under a header, and which letter that header shows. Each row is bound by
 * AreaCodeViewHolder, which attaches an AreaCodeClickListener to report the tapped model to the
 * adapter's listener. Call setLanguage before rows or headers are bound, because binding switches
 * on language. Call setHeaderColor before the first header is created, because header creation
 * parses headerColor.
 */
package com.brasadex.wto.android.utils;

import android.graphics.Color;
import com.brasadex.wto.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    /**
     * Starts empty, so getItemCount returns 0 until setAreaCodes is called; setAreaCodes later
     * replaces it with the caller's list reference.
     */
    private List<AreaCodeModel> areaCodes = new ArrayList<>();
    private SelectPhoneCode.AreaCodeLanguage language;
    /**
     * Package-private so that AreaCodeClickListener can read it through the holder when a click
     * happens; while it is null, taps are ignored.
     */
    OnAreaCodeSelectedListener listener;
    private String headerColor;

    @Override
    public int getItemCount() {
        return areaCodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AreaCodeViewHolder) holder).bind(areaCodes.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_code, parent, false);
        return new AreaCodeViewHolder(view);
    }

    public void setOnAreaCodeSelectedListener(OnAreaCodeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAreaCodeSelectedListener {
        void onAreaCodeSelected(AreaCodeModel areaCode);
    }

    class AreaCodeViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listener reach the selection listener of the owning adapter
        final AreaCodeAdapter adapter = AreaCodeAdapter.this;
        TextView nameText;
        TextView codeText;

        public AreaCodeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.area_code_name_text);
            codeText = itemView.findViewById(R.id.area_code_code_text);
        }

        /**
         * Traditional mode shows getTname, while simplified and any other mode show getName.
         */
        public void bind(AreaCodeModel areaCode) {
            switch (language) {
                case ENGLISH:
                    nameText.setText(areaCode.getEn());
                    break;
                case SIMPLIFIED:
                    nameText.setText(areaCode.getName());
                    break;
                case TRADITIONAL:
                    nameText.setText(areaCode.getTname());
                    break;
                default:
                    nameText.setText(areaCode.getName());
                    break;
            }
            // A tel of "86" is shown as "(+86)".
            codeText.setText("(+" + areaCode.getTel() + ")");
            // A new listener is made on every bind, so a recycled row always reports the model it
            // currently shows.
            itemView.setOnClickListener(new AreaCodeClickListener(this,areaCode));
        }
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    /**
     * A null list is ignored and the previous list stays; otherwise the given list is used as is
     * and every row is rebound.
     */
    public void setAreaCodes(List<AreaCodeModel> areaCodes) {
        if(areaCodes == null){
            return;
        }
        this.areaCodes = areaCodes;
        notifyDataSetChanged();
    }

    /**
     * Rows whose names give the same AreaCodeUtils.getFirstLetter result get the same id and so
     * share one header; if it returns "C", the id is "C".hashCode(), which is 67. Both Chinese
     * modes group by getName, even though traditional rows display getTname.
     */
    @Override
    public long getHeaderId(int position) {
        if(areaCodes.size()==0){
            return 0;
        }
        String str = "";
        switch (language) {
            case ENGLISH:
                str = AreaCodeUtils.getFirstLetter(areaCodes.get(position).getEn());
                break;
            case SIMPLIFIED:
            case TRADITIONAL:
                str = AreaCodeUtils.getFirstLetter(areaCodes.get(position).getName());
                break;
            default:
                str = AreaCodeUtils.getFirstLetter(areaCodes.get(position).getName());
                break;

        }
        return str.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_area_code, parent, false));
    }

    /**
     * The letter must be derived the same way as in getHeaderId, or a header could show a letter
     * that differs from the group it heads.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        String str = "";
        switch (language) {
            case ENGLISH:
                str = areaCodes.get(position).getEn();
                break;
            case SIMPLIFIED:
            case TRADITIONAL:
                str = areaCodes.get(position).getName();
                break;
            default:
                str = areaCodes.get(position).getName();
                break;

        }
        headerViewHolder.setLetter(AreaCodeUtils.getFirstLetter(str));
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView letterText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            letterText = itemView.findViewById(R.id.area_code_letter_text);
            View headerLineView = itemView.findViewById(R.id.header_line_view);
            // This runs once per header holder, so a later setHeaderColor only affects headers
            // created after it.
            headerLineView.setBackgroundColor(Color.parseColor(headerColor));
        }

        public void setLetter(String letter) {
            letterText.setText(letter);
        }
    }

    /**
     * Rebinds everything so that row names and header letters switch to the new language.
     */
    public void setLanguage(SelectPhoneCode.AreaCodeLanguage language) {
        this.language = language;
        notifyDataSetChanged();
    }

}
