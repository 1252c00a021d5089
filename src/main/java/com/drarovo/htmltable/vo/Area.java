package com.drarovo.htmltable.vo;

import java.io.Serializable;
import java.util.Vector;

/**
 * Either a table's area (its type, "top" or "bottom", and the id of the block it shows) or a block
 * (its id and the tags it draws).
 */
public class Area implements Serializable {

    protected String id;
    protected String type;
    protected String block;
    protected Vector tags = new Vector();

    public String getId(){
        return this.id;
    }

    public String getType(){
        return this.type;
    }

    public String getBlock(){
        return this.block;
    }

    /**
     * Returns the block's list of TagDescription.
     */
    public Vector getTags(){
        return this.tags;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setBlock(String block){
        this.block = block;
    }

    public void addTag(TagDescription tag){
        tags.add(tag);
    }
}
