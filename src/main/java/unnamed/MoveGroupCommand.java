/*
 * Command that moves a group within the slot table while a writer is positioned on the current
 * group. It finds the group lying distance siblings ahead and copies its group records and slots
 * to the current position. It then rebases their slot indices, relocates their anchors and updates
 * parents. Group records are five ints wide: field 3 is read as the group's span and field 4 holds
 * its slot index.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;

public final class MoveGroupCommand extends Command {
  public static final MoveGroupCommand DEFAULT = new MoveGroupCommand(1, 0, 2);

  @Override
  public final void moveGroup(CommandArgs args, ChangeBatch changes, GroupWriter writer, NodeApplier applier, RememberTracker rememberTracker) {
    // distance counts sibling groups to skip; 0 does nothing, while a negative value or an active
    // insert fails.
    int distance = args.intParameter(0);
    if (writer.insertCount != 0) {
      Checks.fail("Cannot move a group while inserting");
    }
    if (distance < 0) {
      Checks.fail("Parameter offset is out of bounds");
    }
    if (distance != 0) {
      int sourceStart = writer.currentGroup;
      int targetStart = writer.parent;
      int groupsEnd = writer.groupsEnd;
      int end = sourceStart;
      // Walks one sibling at a time: from group 10 with spans 3 and 1, distance 2 gives end 13 and
      // then 14, so the group at 14 is moved; stepping past groupsEnd fails.
      for (int remaining = distance; remaining > 0; remaining--) {
        end += writer.groups[(writer.groupIndexOf(end) * 5) + 3];
        if (end > groupsEnd) {
          Checks.fail("Parameter offset is out of bounds");
        }
      }
      int groupSize = writer.groups[(writer.groupIndexOf(end) * 5) + 3];
      int slotSourceStart = writer.slotIndexOf(writer.groups, writer.groupIndexOf(writer.currentGroup));
      int slotTargetStart = writer.slotIndexOf(writer.groups, writer.groupIndexOf(end));
      int sourceEnd = end + groupSize;
      int slotSourceEnd = writer.slotIndexOf(writer.groups, writer.groupIndexOf(sourceEnd));
      // slotCount is the number of slots the moved group owns, taken from the slot positions of
      // end and of end plus its span.
      int slotCount = slotSourceEnd - slotTargetStart;
      writer.shiftSlots(slotCount, Math.max(writer.currentGroup - 1, 0));
      // Once room is reserved at the current position, the moved group sits groupSize records
      // further on, which is why the copy reads from sourceEnd.
      writer.reserveGroups(groupSize);
      int[] groups = writer.groups;
      int groupsFrom = writer.groupIndexOf(sourceEnd) * 5;
      ArraysKt.copyInto(groups, groups, writer.groupIndexOf(sourceStart) * 5, groupsFrom, groupSize * 5 + groupsFrom);
      if (slotCount > 0) {
        Object[] slots = writer.slots;
        int slotsFrom = writer.slotAddress(slotTargetStart + slotCount);
        System.arraycopy(slots, slotsFrom, slots, slotSourceStart, writer.slotAddress(slotSourceEnd + slotCount) - slotsFrom);
      }
      int movedSlotStart = slotTargetStart + slotCount;
      int slotDelta = movedSlotStart - slotSourceStart;
      int slotsGapStart = writer.slotsGapStart;
      int slotsGapLen = writer.slotsGapLen;
      int slotCapacity = writer.slots.length;
      int slotsGapOwner = writer.slotsGapOwner;
      int movedEnd = sourceStart + groupSize;
      // Re-point the slot indices of the moved groups at their new slot range
      for (int group = sourceStart; group < movedEnd; group++) {
        int index = writer.groupIndexOf(group);
        // The index is shifted back by slotDelta and then passed through adjustSlotIndex twice;
        // the inner call uses gap start 0 for records past the slots gap's owner.
        groups[(index * 5) + 4] = GroupWriter.adjustSlotIndex(GroupWriter.adjustSlotIndex(writer.slotIndexOf(groups, index) - slotDelta, slotsGapOwner < index ? 0 : slotsGapStart, slotsGapLen, slotCapacity), writer.slotsGapStart, writer.slotsGapLen, writer.slots.length);
      }
      int anchorRangeEnd = sourceEnd + groupSize;
      int slotEndAll = writer.size();
      // Anchors in the moved range, starting at sourceEnd, are removed, shifted by moveOffset and
      // reinserted in sorted position; a shifted location at or past the anchor gap is stored as a
      // negative distance from slotEndAll.
      int anchorStartIndex = AnchorSearch.search(writer.anchors, sourceEnd, slotEndAll);
      ArrayList movingAnchors = new ArrayList();
      if (anchorStartIndex >= 0) {
        while (anchorStartIndex < writer.anchors.size()) {
          GroupAnchor moveItem = (GroupAnchor) writer.anchors.get(anchorStartIndex);
          int anchorIndex = writer.anchorLocation(moveItem);
          if (anchorIndex < sourceEnd || anchorIndex >= anchorRangeEnd) {
            break;
          }
          movingAnchors.add(moveItem);
          writer.anchors.remove(anchorStartIndex);
        }
      }

      int moveOffset = sourceStart - sourceEnd;
      int anchorCount = movingAnchors.size();
      for (int i = 0; i < anchorCount; i++) {
        GroupAnchor moveAnchor = (GroupAnchor) movingAnchors.get(i);
        int newLocation = writer.anchorLocation(moveAnchor) + moveOffset;
        if (newLocation >= writer.groupGapStart) {
          moveAnchor.location = -(slotEndAll - newLocation);
        } else {
          moveAnchor.location = newLocation;
        }
        int destIndex = AnchorSearch.search(writer.anchors, newLocation, slotEndAll);
        writer.anchors.add(destIndex, moveAnchor);
      }

      if (writer.removeGroups(sourceEnd, groupSize)) {
        Checks.fail("Unexpectedly removed anchors");
      }

      // Parents are recomputed from targetStart to groupsEnd, and slot anchors after the moved
      // slots are adjusted only when slots were actually moved.
      writer.updateParents(targetStart, writer.groupsEnd, sourceStart);
      if (slotCount > 0) {
        writer.removeSlots(movedSlotStart, slotCount, sourceEnd - 1);
      }
    }
  }

  public MoveGroupCommand(int i, int i1, int i2) {
    super(i, i1, i2);
  }
}
