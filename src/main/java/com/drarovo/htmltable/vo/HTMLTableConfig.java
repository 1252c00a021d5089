package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The whole html-table.xml: its tables and its blocks, each keyed by id.
 */
public class HTMLTableConfig implements Serializable {

    protected Hashtable tables = new Hashtable();
    protected Hashtable blocks = new Hashtable();

    public Hashtable getTables(){
        return this.tables;
    }

    public Hashtable getBlocks(){
        return this.blocks;
    }

    public void addTable(Table table){
        tables.put(table.getId(), table);
    }

    public void addBlock(Area block){
        blocks.put(block.getId(), block);
    }
}
