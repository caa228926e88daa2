/*
 * Backs the image picker's album grid: it builds three-column cells, loads each cell's thumbnail,
 * and keeps an ordered selection list whose count is shown on the parent view. CRC_ListView_Create
 * finds the grid in the parent view, binds this adapter to it, and then calls
 * Init_CImagePickerBSGalleryListAdapter to attach the click and scroll listeners. getView writes
 * each cell's position into the view id, and the click listener reads it back to find the item.
 * Each item's m_iSelectedNum holds its 1-based place in m_listSelectedListItem, and 0 means it is
 * not selected. Every add or delete renumbers the items, updates the count label and sets
 * m_iItemSelectInvalidating.
 */
package com.calrinix.gcloud02.widget.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.view.common.CBaseAdapterBS;

import java.util.ArrayList;

public class CImagePickerBSAlbumListAdapter extends CBaseAdapterBS<CImagePickerBSAlbumView,CImagePickerBSAlbumListAdapter,GridView,CImagePickerBSAlbumListItem> {
    /**
     * Must run after m_pListView is assigned, because it attaches the listeners to that grid.
     */
    void Init_CImagePickerBSGalleryListAdapter(Context ctx,int iItemLayoutID ){
        super.Init_CListSearchPageBS(ctx, iItemLayoutID);
        m_pListView.setOnItemClickListener(m_OnListItemClickListener);
        m_pListView.setOnScrollListener(m_OnGridScrollListener);
    }

    public static CImagePickerBSAlbumListAdapter CRC_ListView_Create(CImagePickerBSAlbumView pParentWnd  ) {
        CImagePickerBSAlbumListAdapter ToryListAdapter = new CImagePickerBSAlbumListAdapter();
        ToryListAdapter.m_pParentView = pParentWnd;

        // The parent view must contain CTRL_IMAGEPICKER_GALLERY_GRID, or the cast result is null
        // and the next line throws.
        ToryListAdapter.m_pListView = (GridView) pParentWnd.findViewById(R.id.CTRL_IMAGEPICKER_GALLERY_GRID) ;
        ToryListAdapter.m_pListView.setVisibility(View.VISIBLE);
        ToryListAdapter.m_pListView.setAdapter(ToryListAdapter);

        ToryListAdapter.Init_CImagePickerBSGalleryListAdapter(
                theApp.m_pActivity ,
                R.layout.ctrl_image_pickerbs_album_listitem) ;

        return ToryListAdapter;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int iItem = position;
        View ItemView = convertView;

        if (ItemView == null)  {
            ItemView= m_Inflater.inflate(m_iItemLayoutID, parent, false);

            int iItemColCount = 3;
            int iViewWidth = theApp.m_DisplayMetrics.widthPixels;
            // Cells are a third of the screen width minus a 10dp gap. For example, if the screen
            // is 1080 px wide and Dimen_DPToPixel(10) returns 30, the width is 1080/3 - 30 = 330
            // and the height is (int)(330 * 0.8) = 264.
            int iItemWidth = (iViewWidth / iItemColCount) - CUtilAN.Dimen_DPToPixel(10);
            ItemView.setLayoutParams(new GridView.LayoutParams(iItemWidth, (int)(iItemWidth * 0.800000f)));
        }

        int iItemID = ItemView.getId();
        // The view id is overwritten with the adapter position so that m_OnListItemClickListener
        // can recover the item from the view alone.
        ItemView.setId(iItem);

        // This holds the item the recycled view showed before, or null for a freshly inflated
        // view.
        CImagePickerBSAlbumListItem pGIPrev = (CImagePickerBSAlbumListItem)ItemView.getTag();
        CImagePickerBSAlbumListItem pGI = (CImagePickerBSAlbumListItem) getItem(position);
        ItemView.setTag(pGI);

        ImageView imgViewLeft = (ImageView) ItemView.findViewById(R.id.IMGPICKER_ITEM_IMAGE);
        ImageView tvSelectCount = (ImageView)ItemView.findViewById(R.id.IMGPICKER_ITEM_SELECTCOUNT_TEXT);
        // The badge is shown only for selected items, because unselected items have m_iSelectedNum
        // 0.
        if( pGI.m_iSelectedNum > 0 ){
            tvSelectCount.setVisibility(View.VISIBLE);
        }else{
            tvSelectCount.setVisibility(View.GONE);
        }

        // reload the thumbnail only when the recycled view showed a different file
        if(pGIPrev == null  ||  ! pGI.m_strFullFileName.equals(pGIPrev.m_strFullFileName))
        {
            int iMaxWidth = 300;
            CImagePickerBSGalleryListAdapter_ImageThread t = new CImagePickerBSGalleryListAdapter_ImageThread();
            t.m_pItemView        = ItemView;
            t.m_iItemIndex        = iItem;
            t.m_pGI             = pGI;
            t.m_pImgViewIcon    = imgViewLeft;
            t.m_iRoundType      = 0;
            t.m_iMaxWidth       = iMaxWidth;
            t.m_bSetImageOnlyVisible = false;

            // Position 0 loads its thumbnail on the calling thread, and all other positions start
            // the loader's own thread.
            if(iItem == 0){ t.RunDirect();}
            else {t.StartThread();}
        }

        return ItemView;
    }

    View.OnClickListener m_OnBtnClickListner;
    {
        m_OnBtnClickListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iID = v.getId();
                if (iID == R.id.IMGPICKER_ITEM_IMAGE) {

                } else {

                }
            }
        };
    }

    public View.OnClickListener m_OnItemClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int iItemIndex = v.getId();
                    CImagePickerBSAlbumListItem pGI = (CImagePickerBSAlbumListItem) getItem(iItemIndex);
                }
            };

    /**
     * Tapping a cell toggles it: a selected item is deleted, and an unselected one is appended and
     * redrawn at once.
     */
    public AdapterView.OnItemClickListener m_OnListItemClickListener =  new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            View ItemView = view;
            int iItemIndex = ItemView.getId();
            CImagePickerBSAlbumListItem pGI = (CImagePickerBSAlbumListItem) getItem(iItemIndex);
            if(pGI.m_iSelectedNum > 0){
                List_Selected_Delete(pGI);
            }else{
                List_Selected_Add(pGI, true);
            }
        }
    };

    /**
     * m_iScrollBusy is 1 while the grid is being dragged or flung and 0 once it settles, and any
     * scroll movement clears m_iItemSelectInvalidating.
     */
    AbsListView.OnScrollListener m_OnGridScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    m_iScrollBusy = 0;
                    break;
                case SCROLL_STATE_FLING: // 빠르게 손으로 넘기는 도중...
                    m_iScrollBusy = 1;
                    break;
                case SCROLL_STATE_TOUCH_SCROLL: // 천천히 손으로 끄는 도중...
                    m_iScrollBusy = 1;
                    break;
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            m_iItemSelectInvalidating = 0;
        }
    };

    public ArrayList<CImagePickerBSAlbumListItem> m_listSelectedListItem = new ArrayList<>();
    public int m_iScrollBusy = 0;
    public int m_iItemSelectInvalidating = 0;

    public ArrayList<CImagePickerBSAlbumListItem> List_Selected_GetSelectedList(){
        return  m_listSelectedListItem;
    }

    /**
     * Selecting all appends every item not yet selected, so items selected before keep their
     * numbers; only one redraw runs at the end.
     */
    public void List_SelectAll(boolean bSelect){
        if(bSelect){
            int iItemCount = m_vectorListItem.size();
            for(int i = 0; i < iItemCount; i++)
            {
                CImagePickerBSAlbumListItem pGIItem = m_vectorListItem.get(i);
                // Only unselected items are appended, so no item enters the selection list twice.
                if(pGIItem.m_iSelectedNum == 0) {
                    // false defers the redraw to the single List_InvalidateChanged call after the
                    // loop.
                    List_Selected_Add(pGIItem, false);
                }
            }
        }else{
            List_Selected_DeleteAll();
        }
        List_InvalidateChanged();
    }

    /**
     * Renumbers items 1..n in list order. For example, after the middle one of three selections is
     * removed, the remaining two become 1 and 2.
     */
    public void List_Selected_ReCalcNum(){
        int iItemCount = m_listSelectedListItem.size();
        int i = 0;
        for(i = 0; i < iItemCount; i++)
        {
            CImagePickerBSAlbumListItem pGIItem = m_listSelectedListItem.get(i);
            pGIItem.m_iSelectedNum  =  i +1;
        }
    }

    public void List_Selected_SetCount(){
        int iSelectCountCur = m_listSelectedListItem.size();
        // This uses the default locale's digits.
        String strCount = String.format("%d", iSelectCountCur);
        m_pParentView.m_tvSelectCount.setText(strCount);
    }

    public void List_Selected_Add(CImagePickerBSAlbumListItem pGI, boolean bInvalidate){
        int iSelectCount = m_listSelectedListItem.size();
        m_listSelectedListItem.add(pGI);
        // The new item's number is the list size after the add, so the third selection gets 3.
        pGI.m_iSelectedNum =  m_listSelectedListItem.size();
        List_Selected_SetCount();
        m_iItemSelectInvalidating = 1;
        if( bInvalidate) {
            List_InvalidateChanged();
        }
   }

    public void List_Selected_Delete(CImagePickerBSAlbumListItem pGI){
        // The item is cleared even if it is not in the list.
        pGI.m_iSelectedNum  = 0;

        int iItemCount = m_listSelectedListItem.size();
        int i;
        for(i = 0; i < iItemCount; i++)
        {
            CImagePickerBSAlbumListItem pGIItem = m_listSelectedListItem.get(i);
            // Items match by m_i64GID rather than by reference, and only the first match is
            // removed.
            if(pGIItem.m_i64GID == pGI.m_i64GID)
            {
                m_listSelectedListItem.remove(i);
                break;
            }
        }

        // Items after the removed one shift down by one number.
        List_Selected_ReCalcNum();
        List_Selected_SetCount();
        m_iItemSelectInvalidating = 1;
        List_InvalidateChanged();
    }

    public void List_Selected_DeleteAll(){
        int iItemCount = m_listSelectedListItem.size();
        int i;
        for(i = 0; i < iItemCount; i++)
        {
            // Numbers are zeroed before clear() so that the items no longer show as selected once
            // the list drops them.
            CImagePickerBSAlbumListItem pGIItem = m_listSelectedListItem.get(i);
            pGIItem.m_iSelectedNum  =  0;
        }
        m_listSelectedListItem.clear();
        // On the now-empty list this loop runs zero times.
        List_Selected_ReCalcNum();
        List_Selected_SetCount();
        m_iItemSelectInvalidating = 1;
        List_InvalidateChanged();
    }

}
