package net.gartelor.energybar.adpater;

/**
 * Click on a cell of GridSelectedAdapter. A position equal to the number of images is the add
 * cell.
 */
public interface OnImgClickListener {
    void onClick(GridSelectedAdapter.ViewHolder holder, int position);
}
