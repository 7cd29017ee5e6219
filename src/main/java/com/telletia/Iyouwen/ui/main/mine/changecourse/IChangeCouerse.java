/*
 * Callbacks the presenter makes to show a loaded list, tick rows, or close the screen.
 */
package com.telletia.Iyouwen.ui.main.mine.changecourse;

public interface IChangeCouerse {
    void getCatalogue(CatalogModel catalogModel);
    void allCheck();
    void check(int Position);
    void checkOk();
}
