// Stand-in for Compose's SlotWriter (internal, gap buffers of group records and slots plus anchors), with the members MoveGroupCommand calls.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class GroupWriter {
    /** Five ints per group: key, info, parent anchor, size, data anchor. */
    public int[] groups;
    public Object[] slots;
    public ArrayList<GroupAnchor> anchors;
    public int groupGapStart;
    public int groupGapLen;
    public int slotsGapStart;
    public int slotsGapLen;
    /** Groups at or after this index keep end-relative data anchors. */
    public int slotsGapOwner;
    public int insertCount;
    public int currentGroup;
    /** End of the current parent group. */
    public int groupsEnd;
    public int parent = -1;
    public int currentSlot;
    public int currentSlotEnd;

    /** A writer at the start of a table whose records and slots have their gaps at the end. */
    public GroupWriter(int[] groups, int groupCount, Object[] slots, int slotCount, ArrayList<GroupAnchor> anchors) {
        this.groups = groups;
        this.slots = slots;
        this.anchors = anchors;
        this.groupGapStart = groupCount;
        this.groupGapLen = groups.length / 5 - groupCount;
        this.slotsGapStart = slotCount;
        this.slotsGapLen = slots.length - slotCount;
        this.slotsGapOwner = groupCount;
        this.groupsEnd = groupCount;
    }

    public int size() {
        return groups.length / 5 - groupGapLen;
    }

    public int groupIndexOf(int index) {
        return index < groupGapStart ? index : index + groupGapLen;
    }

    public int slotAddress(int index) {
        return index < slotsGapStart ? index : index + slotsGapLen;
    }

    /** The data index of the group record at address. */
    public int slotIndexOf(int[] groups, int address) {
        if (address >= groups.length / 5) {
            return slots.length - slotsGapLen;
        }
        int anchor = groups[address * 5 + 4];
        return anchor < 0 ? slots.length - slotsGapLen + anchor + 1 : anchor;
    }

    /** Encodes a data index as a data anchor: end-relative past the gap start. */
    public static int adjustSlotIndex(int index, int gapStart, int gapLen, int capacity) {
        return index > gapStart ? -(capacity - gapLen - index + 1) : index;
    }

    public int anchorLocation(GroupAnchor anchor) {
        return anchor.location < 0 ? size() + anchor.location : anchor.location;
    }

    private int parentIndexToAnchor(int index, int gapStart) {
        return index < gapStart ? index : -(size() - index + 2);
    }

    private int parentAnchorToIndex(int anchor) {
        return anchor > -2 ? anchor : size() + anchor + 2;
    }

    /** Inserts room for count slots at currentSlot, owned by group. */
    public void shiftSlots(int count, int group) {
        if (count <= 0) {
            return;
        }
        moveSlotGapTo(currentSlot, group);
        int gapStart = slotsGapStart;
        int gapLen = slotsGapLen;
        if (gapLen < count) {
            int capacity = slots.length;
            int used = capacity - gapLen;
            int newCapacity = Math.max(Math.max(capacity * 2, used + count), 32);
            Object[] grown = new Object[newCapacity];
            int newGapLen = newCapacity - used;
            System.arraycopy(slots, 0, grown, 0, gapStart);
            System.arraycopy(slots, gapStart + gapLen, grown, gapStart + newGapLen, capacity - gapStart - gapLen);
            slots = grown;
            gapLen = newGapLen;
        }
        if (currentSlotEnd >= gapStart) {
            currentSlotEnd += count;
        }
        slotsGapStart = gapStart + count;
        slotsGapLen = gapLen - count;
    }

    /** Inserts count empty group records in front of currentGroup. */
    public void reserveGroups(int count) {
        if (count <= 0) {
            return;
        }
        moveGroupGapTo(currentGroup);
        int gapStart = groupGapStart;
        int gapLen = groupGapLen;
        int capacity = groups.length / 5;
        int oldSize = capacity - gapLen;
        if (gapLen < count) {
            int newCapacity = Math.max(Math.max(capacity * 2, oldSize + count), 32);
            int[] grown = new int[newCapacity * 5];
            int newGapLen = newCapacity - oldSize;
            System.arraycopy(groups, 0, grown, 0, gapStart * 5);
            System.arraycopy(groups, (gapStart + gapLen) * 5, grown, (gapStart + newGapLen) * 5, (capacity - gapStart - gapLen) * 5);
            groups = grown;
            gapLen = newGapLen;
        }
        if (groupsEnd >= gapStart) {
            groupsEnd += count;
        }
        groupGapStart = gapStart + count;
        groupGapLen = gapLen - count;
        int index = oldSize > 0 ? slotIndexOf(groups, groupIndexOf(currentGroup + count)) : 0;
        int anchor = adjustSlotIndex(index, slotsGapOwner < gapStart ? 0 : slotsGapStart, slotsGapLen, slots.length);
        for (int address = gapStart; address < gapStart + count; address++) {
            groups[address * 5 + 4] = anchor;
        }
        if (slotsGapOwner >= gapStart) {
            slotsGapOwner += count;
        }
    }

    /** Removes len groups from start, dropping their anchors; true when any anchor was dropped. */
    public boolean removeGroups(int start, int len) {
        if (len <= 0) {
            return false;
        }
        moveGroupGapTo(start);
        boolean removed = false;
        for (int i = anchors.size() - 1; i >= 0; i--) {
            GroupAnchor anchor = anchors.get(i);
            int location = anchorLocation(anchor);
            if (location >= start && location < start + len) {
                anchor.location = Integer.MIN_VALUE;
                anchors.remove(i);
                removed = true;
            }
        }
        groupGapLen += len;
        if (slotsGapOwner > start) {
            slotsGapOwner = Math.max(start, slotsGapOwner - len);
        }
        if (groupsEnd >= groupGapStart) {
            groupsEnd -= len;
        }
        return removed;
    }

    /** Points the children of parent from firstChild to end, and theirs in turn, at their parent. */
    public void updateParents(int parent, int end, int firstChild) {
        int anchor = parentIndexToAnchor(parent, groupGapStart);
        int child = firstChild;
        while (child < end) {
            int address = groupIndexOf(child);
            groups[address * 5 + 2] = anchor;
            int childEnd = child + groups[address * 5 + 3];
            updateParents(child, childEnd, child + 1);
            child = childEnd;
        }
    }

    /** Removes len slots from start, owned by group. */
    public void removeSlots(int start, int len, int group) {
        if (len <= 0) {
            return;
        }
        int gapLen = slotsGapLen;
        moveSlotGapTo(start + len, group);
        slotsGapStart = start;
        slotsGapLen = gapLen + len;
        Arrays.fill(slots, start, start + len, null);
        if (currentSlotEnd >= start) {
            currentSlotEnd -= len;
        }
    }

    private void moveSlotGapTo(int index, int group) {
        int gapLen = slotsGapLen;
        int gapStart = slotsGapStart;
        if (gapStart != index) {
            if (index < gapStart) {
                System.arraycopy(slots, index, slots, index + gapLen, gapStart - index);
            } else {
                System.arraycopy(slots, gapStart + gapLen, slots, gapStart, index - gapStart);
            }
        }
        int owner = slotsGapOwner;
        int newOwner = Math.min(group + 1, size());
        if (owner != newOwner) {
            int used = slots.length - gapLen;
            int from = groupIndexOf(Math.min(owner, newOwner));
            int to = groupIndexOf(Math.max(owner, newOwner));
            for (int address = from; address < to; ) {
                int anchor = groups[address * 5 + 4];
                groups[address * 5 + 4] = newOwner < owner ? -(used - anchor + 1) : used + anchor + 1;
                address++;
                if (address == groupGapStart) {
                    address += groupGapLen;
                }
            }
            slotsGapOwner = newOwner;
        }
        slotsGapStart = index;
    }

    private void moveGroupGapTo(int index) {
        int gapLen = groupGapLen;
        int gapStart = groupGapStart;
        if (gapStart == index) {
            return;
        }
        if (!anchors.isEmpty()) {
            updateAnchors(gapStart, index);
        }
        if (gapLen > 0) {
            if (index < gapStart) {
                System.arraycopy(groups, index * 5, groups, (index + gapLen) * 5, (gapStart - index) * 5);
            } else {
                System.arraycopy(groups, (gapStart + gapLen) * 5, groups, gapStart * 5, (index - gapStart) * 5);
            }
        }
        // The records that moved keep their parents, re-encoded against the new gap start.
        int capacity = groups.length / 5;
        int address = index < gapStart ? index + gapLen : gapStart;
        while (address < capacity) {
            int oldAnchor = groups[address * 5 + 2];
            groups[address * 5 + 2] = parentIndexToAnchor(parentAnchorToIndex(oldAnchor), index);
            address++;
            if (address == index) {
                address += gapLen;
            }
        }
        groupGapStart = index;
    }

    private void updateAnchors(int oldGapStart, int newGapStart) {
        int size = size();
        if (oldGapStart < newGapStart) {
            for (int i = AnchorSearch.search(anchors, oldGapStart, size); i < anchors.size(); i++) {
                GroupAnchor anchor = anchors.get(i);
                if (anchor.location >= 0 || size + anchor.location >= newGapStart) {
                    break;
                }
                anchor.location = size + anchor.location;
            }
        } else {
            for (int i = AnchorSearch.search(anchors, newGapStart, size); i < anchors.size(); i++) {
                GroupAnchor anchor = anchors.get(i);
                if (anchor.location < 0) {
                    break;
                }
                anchor.location = -(size - anchor.location);
            }
        }
    }
}
